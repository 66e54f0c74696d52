package ly.img.android.pesdk.utils

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import java.io.IOException
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import ly.img.android.pesdk.audio.AudioSampleInterpolator
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.kotlin_extension.floorValue

/**
 * Buffers the decoded PCM data of an audio source and supplies samples for a requested time range.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class PCMAudioData(var source: AudioSource) : Releasable {
    /**
     * Evaluated once at construction. A source without audio always yields zero-filled buffers.
     */
    val validSource = source.hasAudio()
    val data = Buffer(
      if (validSource) source.channelCount else 0
    )

    // We have to lock the source in some functions. To prevent
    // the possibility of a deadlock we using this lock as only source if there is a
    // way to gain both locks.
    // If a thread of this instance has the sourceLock it _is_
    // allowed to lock the dataLock but not vice versa. If a thread that is holding the data lock
    // has to lock the source lock they have to spare the data lock first.
    var sourceLock = ReentrantLock(true)

    var bufferLock = ReentrantReadWriteLock(true)

    @Throws(IOException::class)
    fun readData(
      sampleBuffer: ShortArray,
      startTimeInNano: Long,
      sampleRate: Int,
      channelCount: Int
    ): Long {
      val endTimeInNano = bufferTimeInNanoseconds(sampleBuffer, sampleRate, channelCount) +
        startTimeInNano
      if (validSource) {
        // check in read only if the time range is in the cached data
        val bufferedUntil = bufferLock.read {
          // The check needs only the read lock, so several readers can check at once.
          data.hasBufferedUntil(startTimeInNano, endTimeInNano)
        }
        // First point in time that is not buffered yet.
        val neededTime = max(bufferedUntil + 1, startTimeInNano)
        if (neededTime < endTimeInNano) {
          // We want to claim both locks. To prevent a deadLock we have to
          // remain from locking the sourceLock if the dataLock is claimed
          // at this point we have not locked the dataLock
          sourceLock.withLock {
            val currentNextPullTimeInNano = source.nextPullTimeInNano
            // To see if we have to seek we compare the next pull time with the time we need,
            // if the needed time is far behind the next pull time it is better to seek as well.
            if (neededTime < currentNextPullTimeInNano || neededTime > currentNextPullTimeInNano + 2000000000L && source.durationInNanoseconds > neededTime) {
              // The loader API is using MICROSECONDS and we have to prevent possible
              // Negative long Values.
              val seekTo = max(
                (neededTime - 1000000000L).convert(
                  TimeUnit.NANOSECONDS,
                  TimeUnit.MICROSECONDS
                ),
                0L
              )
              source.seekTo(seekTo)
            }

            // loop through all pullable data
            do {
              var hasOutput = true

              // Get buffer from the pool will be put to the main buffer array soon.
              val recyclableBufferEntry: BufferEntry? = bufferLock.read {
                // The pool is a LinkedList and is modified here under only the read lock.
                data.bufferPool.pollLast()
              }

              // A stopped decoder is replaced by a fresh source built from the old one, and
              // pulling continues with it.
              if (!source.isDecoderRunning) {
                source.release()
                source = AudioSource.create(source)
                Log.w("PCMAudioData", "Recreate lost AudioSource")
              }

              // Pull the data from the decoder
            } while (source.pullNextShortData(
                (startTimeInNano - 1000000000L).convert(
                  TimeUnit.NANOSECONDS,
                  TimeUnit.MICROSECONDS
                ),
                buffer = recyclableBufferEntry?.buffer
              ) { rawInfo, rawData ->
                val sourceSampleRate = source.sampleRate
                val sourceChannelCount = source.channelCount
                val sampleStartTime = rawInfo.presentationTimeUs.convert(
                    TimeUnit.MICROSECONDS,
                    TimeUnit.NANOSECONDS
                )
                // to prevent a possible infinity loop when we pull data twice at
                // end of the file.
                hasOutput = source.nextPullTimeInNano < endTimeInNano

                // The write lock is held only while inserting, so readers are blocked for as short
                // a time as possible.
                bufferLock.write {
                  data.add(
                      rawData,
                      recyclableBufferEntry,
                      sourceSampleRate,
                      sourceChannelCount,
                      sampleStartTime
                  )
                }
              } && hasOutput)
          }
        }

        // Get the sample from the data buffer.
        bufferLock.write {
          data.get16BitSamples(
              sampleBuffer,
              startTimeInNano,
              sampleRate,
              channelCount
          )
        }
      } else {
        // The source dos not have any audio return an empty buffer.
        sampleBuffer.fill(0.toShort())
      }
      // return the end time.
      return endTimeInNano
    }

    override fun release() {
      // Each lock is taken and released on its own, so no lock order is involved here.
      sourceLock.withLock {
        source.release()
      }
      bufferLock.write {
        data.treeMap.clear()
      }
    }

    fun seek(timeInNano: Long) {
      // Same order as readData: the source lock first, then the buffer lock.
      sourceLock.withLock {
        bufferLock.write {
          source.seekTo(timeInNano.convert(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS))
          data.treeMap.clear()
        }
      }
    }

    /**
     * A helper class that helps to organise the data and it's access to buffered data.
     * Please note that this class is not a Thread safe class and has to be synced externally.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    class Buffer(
      var channelCount: Int,
      val sampleBufferCount: Long = 50
    ) {
      // Sample rate of the latest added sample. A change of sampleRate indicates a newly added
      // FileSource and resets the pool of older bufferEntrys.
      var latestSampleRate: Int = 0

      // ChannelCount of the latest added sample. A change of sampleRate indicates a newly added
      // FileSource and resets the pool of older bufferEntrys.
      var latestChannelCount: Int = 0

      // Main container for the buffered samples.
      // Long is the start time of the BufferEntry.
      // We add data always at the end we use the treemap for fast key lookups.
      val treeMap = TreeMap<Long, BufferEntry>()

      // Used to reuse old allocated buffers (ShortArray)
      // Every time we want to add new buffer data we
      // poll an old BufferEntry and try to reuse it.
      // if the pool is empty or we have to ensure it's
      // set to null.
      val bufferPool = LinkedList<BufferEntry>()

      // Can always take a buffer from treemap by this method
      // but it's faster to have one existing buffer to check that buffer first.
      var takeBuffer: BufferEntry? = null

      // ShortArray has channelCount entries with
      val channelBuffer: ShortArray = ShortArray(channelCount)

      /**
       * This method adds new data to the buffer pool.
       * if it's possible the method will reuse previously create buffer and add the data to it.
       *
       * @param sampleBuffer must have samples in account of channelCount!
       * @param startTimeInNano start time in nanoseconds of this sampleBuffer
       */
      fun add(
        sampleBuffer: ShortArray,
        unitializeWrapper: BufferEntry?,
        sampleRate: Int,
        channelCount: Int,
        startTimeInNano: Long
      ) {
        // A change of sample rate or channel count makes every pooled entry the wrong shape, so
        // the pool is dropped rather than reused.
        if (latestSampleRate != sampleRate || latestChannelCount != channelCount) {
          // If the format of this source changed the we can assume that we are done with the old
          // and have to flush all old pooled buffer.
          bufferPool.clear()
          latestSampleRate = sampleRate
          latestChannelCount = channelCount
        }

        // It copies the data to a valid buffer addressable with the start time.
        // if we does not reuse the uninitialized wrapper we will lose the old allocated buffers.
        val buffer = if (unitializeWrapper != null && unitializeWrapper.buffer === sampleBuffer) // check by instance
        // Try to reuse the old BufferEntry
        {
          // The interpolators read the shared array, so they must reload after the decoder has
          // overwritten it in place.
          for (splineInterpolator in unitializeWrapper.splineInterpolator) {
            splineInterpolator.reloadData()
          }
          unitializeWrapper.startTimeInNano = startTimeInNano
          // The end time uses the entry's stored rate and channel count. This is correct because
          // the pool is cleared whenever the format changes.
          unitializeWrapper.lastTimeInNano = bufferTimeInNanoseconds( // Calculate the endTime
            unitializeWrapper.buffer,
            unitializeWrapper.sampleRate,
            unitializeWrapper.channelCount
          ) + startTimeInNano
          unitializeWrapper.timeRange = startTimeInNano until unitializeWrapper.lastTimeInNano
          unitializeWrapper
        } else {
          // No recycling possible create a new Entry.
          BufferEntry(
            sampleBuffer,
            sampleRate,
            channelCount,
            startTimeInNano
          )
        }

        // Keeps at most sampleBufferCount entries. The last entry is evicted if it starts after
        // the new buffer ends, since it lies ahead of the new data; otherwise the oldest (first)
        // entry is evicted. Evicted entries go to the pool for later reuse.
        while (treeMap.size > sampleBufferCount) {
          var nextPos = treeMap.lastEntry()
          if (nextPos != null && !(nextPos.value.timeRange.first > buffer.timeRange.last)) {
            nextPos = treeMap.firstEntry()
          }

          if (nextPos != null) {
            val returnBuffer = treeMap.remove(nextPos.key)
            if (returnBuffer != null) {
              bufferPool.add(returnBuffer)
            }
          }
        }

        // Finally, we add the data to the treeMap so that it can be reused next time.
        treeMap.put(startTimeInNano, buffer)
      }

      /**
       * Main method to get 16 bit audio samples.
       * the method will try to reuse existing buffers and interpolate samples to channel count.
       * Missing data will be filled with zero.
       *
       * @param sampleBuffer the buffer where the data will be written
       * @param startTimeInNano the start time of the buffer
       * @param wantedSampleRate the sample rate of the data.
       * @param wantedChannelCount the channel count of this buffer.
       */
      fun get16BitSamples(
        sampleBuffer: ShortArray,
        startTimeInNano: Long,
        wantedSampleRate: Int,
        wantedChannelCount: Int
      ): Int {
        // Output channels beyond those buffered repeat the last buffered channel.
        val usedChannelCount = min(wantedChannelCount, channelCount)

        // Number of frames that fit into the sample buffer.
        val length = (sampleBuffer.size / wantedChannelCount)
        val endTimeInNano = bufferTimeInNanoseconds(
          sampleBuffer,
          wantedSampleRate,
          wantedChannelCount
        ) +
          startTimeInNano
        for (frameNumber in 0 until length) {
          val currentTimeNano = MathUtils.mapRange(
              frameNumber.toDouble(),
              0.0, length.toDouble(),
              startTimeInNano.toDouble(), endTimeInNano.toDouble()
          )
          // The entry lookup uses the rounded-up time, while the sample index below uses the exact
          // fractional time.
          val currentTime = ceil(currentTimeNano).toLong()
          val buffer = channelBuffer
          // Tries the cached entry first. The map lookup runs only when the time leaves the cached
          // entry's range.
          val bufferEntry = takeBuffer?.takeIf { currentTime in it.timeRange } ?: treeMap.floorValue(
              currentTime
          )?.also {
            takeBuffer = it
          }?.takeIf {
            currentTime in it.timeRange
          }

          bufferEntry?.also { sound ->
            // Transforming the nano seconds to bufferIndex.
            val sampleIndex = MathUtils.mapRange(
                currentTimeNano.toDouble(),
                sound.startTimeInNano.toDouble(), sound.lastTimeInNano.toDouble(),
                0.0, sound.sampleSize.toDouble()
            )

            for (ci in buffer.indices) {
              buffer[ci] = sound.splineInterpolator[ci].value(sampleIndex.toFloat())
            }
          } ?: buffer.fill(0.toShort())
          val offset = frameNumber * wantedChannelCount
          for (ci in 0 until wantedChannelCount) {
            sampleBuffer[offset + ci] = buffer[min(ci, usedChannelCount - 1)]
          }
        }
        // The position of the last frame
        return length - 1
      }

      /**
       * This method checks is there any buffer available that can result in a non zero sample
       * buffer value until time.
       *
       * @param startTimeInNano must be smaller then endTime
       * @param endTimeInNano must be bigger then start time
       * @return the longest buffer sequence. 0 if there is no Data until endTime
       */
      fun hasBufferedUntil(startTimeInNano: Long, endTimeInNano: Long): Long {
        // Returns the last nanosecond covered by a contiguous run of entries starting at
        // startTimeInNano, or 0 if the start itself is not covered.
        var previousBufferEntry = treeMap.floorValue(startTimeInNano) ?: return 0L
        // if the start time is before the beginning of this entry we return 0
        if (previousBufferEntry.timeRange.first > startTimeInNano) {
          return 0L
        }

        // loop through the buffer
        var previousTime = (previousBufferEntry.timeRange.last)
        while (previousTime < endTimeInNano) {
          // Looking up previousTime + 1 finds the entry that continues the run. If that lookup
          // returns the same entry, nothing follows it.
          val bufferEntry = treeMap.floorValue(previousTime + 1)
          if (bufferEntry == previousBufferEntry || bufferEntry == null) {
            // we are done
            break;
          }
          val nextStartTime = bufferEntry.timeRange.first
          // the next buffer is not until previous last time. prevent gap tolerance of 1 nano seconds
          if (previousTime < nextStartTime.dec()) {
            break;
          }
          previousTime = bufferEntry.timeRange.last
          previousBufferEntry = bufferEntry
        }

        return previousTime
      }
    }

    /**
     * Simple Data class to hold informations of an buffer
     *
     * @param buffer Array of Samples with the size of sampleSize * channelCount
     * @param sampleRate sample rate of the buffer
     * @param startTimeInNano the start time of the sample
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    class BufferEntry(
      /**
       * Buffer needs to have the sampleSize times channelCount entries
       */
      val buffer: ShortArray,
      val sampleRate: Int,
      val channelCount: Int,
      var startTimeInNano: Long
    ) {
      /**
       * Number of frames in the entry, since samples are interleaved by channel.
       */
      val sampleSize: Int = buffer.size / channelCount

      // monotonic is an optimisation of the tangents used for splineInterpolation
      // between samples. it's only calculated one time from sampleBuffer
      val monotonic = FloatArray(sampleSize)

      // Max time this sampleBuffer contains data
      var lastTimeInNano: Long =
        bufferTimeInNanoseconds(buffer, sampleRate, channelCount) + startTimeInNano

      // Combines the first and last time to an long range
      var timeRange: LongRange = startTimeInNano until lastTimeInNano

      // Array of SplineInterpolators, use one instance for channelCount times then.
      val splineInterpolator = Array(channelCount) { semidx ->
        AudioSampleInterpolator(this.buffer, semidx, this.channelCount, monotonic)
      }

      /**
       * Short init for interpolation setup the splineInterpolation
       */
      init {
        // The interpolators are prepared once here, then again only when the buffer is recycled.
        for (ci in 0 until channelCount) {
          splineInterpolator[ci].reloadData()
        }
      }
    }

    companion object {
      /**
       * Calculates the time duration (in nano seconds) represented by a short array.
       *
       * @param buffer the Short array
       * @param sampleRate the sampleRate of the buffer.
       * @param channelCount the channels count of the buffer.
       */
      fun bufferTimeInNanoseconds(buffer: ShortArray, sampleRate: Int, channelCount: Int): Long =
        bufferTimeInNanoseconds(buffer.size, sampleRate, channelCount)

      /**
       * Helper that calculates a time duration (in nano seconds)  from size, length and channels
       * of a buffer.
       *
       * @param size the size buffer
       * @param sampleRate the sampleRate of the buffer.
       * @param channelCount the channels count of the buffer.
       */
      fun bufferTimeInNanoseconds(size: Int, sampleRate: Int, channelCount: Int): Long =
        (1000000.0 * size / (sampleRate * channelCount)).roundToLong() * 1000
    }
  }
