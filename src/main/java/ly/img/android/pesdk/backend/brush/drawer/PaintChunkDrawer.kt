/*
 * Turns a paint chunk's stored points into a smooth path and draws evenly spaced brush dots along
 * it as GL points. setChunk must come first: it stores the chunk and its RelativeContext and
 * resets the path when the chunk changes. updatePathMeasure appends only the points added since
 * its last call, in absolute coordinates, and loads the path into the PathMeasure. drawGl then
 * samples a position every step from a distance the caller carries between calls, maps the
 * positions by the matrix and draws them with the brush program. getChunkDrawGlProgram needs
 * glProgramChunkDraw set beforehand; it binds the chunk texture and sets the brush colour as
 * premultiplied RGBA.
 */
package ly.img.android.pesdk.backend.brush.drawer

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.opengl.GLES20

import androidx.annotation.WorkerThread

import kotlin.math.max

import ly.img.android.opengl.canvas.GlParticles
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.opengl.programs.GlProgramChunkDraw
import ly.img.android.pesdk.utils.FloatPointList
import ly.img.android.pesdk.utils.RelativeContext

class PaintChunkDrawer() {
    constructor(chunk: PaintChunk, relativeContext: RelativeContext) : this() {
        setChunk(chunk, relativeContext)
    }

    var relativeContext: RelativeContext? = null

    var brushDrawer: BrushDrawer? = null

    var glProgramChunkDraw: GlProgramChunkDraw? = null
    var glParticles: GlParticles? = null

    var chunk: PaintChunk? = null
    var pos = floatArrayOf(0f, 0f)
    val tan = floatArrayOf(0f, 0f)
    var path: Path = Path()
    var pathMeasure = PathMeasure()
    /**
     * Index of the next chunk point not yet added to path; setChunk resets it to 0 only when a
     * different chunk is set.
     */
    var pathKeyPointCount = 0
    /**
     * Reused for every draw and cleared at its start; holds x,y pairs, so its size counts floats,
     * not points.
     */
    val glDrawPoints = FloatPointList()

    @Synchronized
    fun drawGl(matrix: Matrix, distance: Float, limit: IntArray): Float {
        // Distance along the path of the next dot; the caller passes back the returned value so
        // spacing continues across calls.
        var currentDistance = distance
        updatePathMeasure()
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        val brushDrawer = brushDrawer ?: throw RuntimeException("call setChunk(...) before use")
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")

        brushDrawer.setupForGlIfNeeded()

        val pathLength = pathMeasure.length
        // The brush step is relative, so it is clamped to at least 1/absoluteMinSize and scaled to
        // absolute units, which makes it at least 1. Example: step 0.001 with absoluteMinSize 500
        // gives max(0.001, 0.002) * 500 = 1.0; step 0.01 gives 5.0.
        val stepSize = max(chunk.brush.stepSize.toDouble(), 1 / relativeContext.absoluteMinSize) * relativeContext.absoluteMinSize
        val glDrawPoints = glDrawPoints
        glDrawPoints.clear()


        val points = chunk.points

        /**
         * If the chunk is finished and too short for a single step,
         * draw its first point as 10 points on the same spot.
         */
        val oneStepIsEnough: Boolean = chunk.isFinished && pathLength < stepSize && currentDistance < stepSize && points.size > 0

        if (oneStepIsEnough) {
            // Chunk points are stored in relative coordinates, so this point needs no toRelative
            // call, unlike the path samples below.
            pos = FloatArray(2).also { points.getPoint(0, it) }
            for (loop in 0..9) {
                glDrawPoints.addPoint(pos)
            }

            currentDistance += stepSize.toFloat()
        } else {
            // limit[0] is a shared dot budget, checked before it is decremented. With a budget of
            // 3 the loop adds three dots and the fourth check drops it to -1; if the path ends
            // first, the budget keeps what is left.
            while (currentDistance < pathLength && limit[0]-- > 0) {
                pathMeasure.getPosTan(currentDistance, pos, tan)
                // The path is built in absolute coordinates, so each sample is turned back to
                // relative before the matrix maps it.
                relativeContext.toRelative(pos)
                glDrawPoints.addPoint(pos)

                currentDistance += stepSize.toFloat()
            }
        }


        // If we stopped because there are not enough points.
        if (currentDistance < pathLength) {
            limit[0] = -1
        }

        // Maps the points in place; the count is in points, which is half the float count.
        matrix.mapPoints(glDrawPoints.elementData, 0, glDrawPoints.elementData, 0, glDrawPoints.size shr 1)

        // Draw the points to GL
        if (glDrawPoints.size > 0) {
            val glParticles = glParticles
            if (glParticles != null) {

                glParticles.updateVerticesData(glDrawPoints)
                glParticles.enable(brushDrawer.getBrushGlProgram())

                GLES20.glDrawArrays(
                    GLES20.GL_POINTS, // draw mode
                    0,  // offset
                    (glParticles.dataLength / 2)
                )

                // Disable the shader and its attributes
                val drawable = glParticles.handle
                // A handle of -1 means no vertex buffer, so there is nothing to unbind.
                if (drawable != -1) {
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, drawable)
                    val attributePositions = glParticles.attributePositions
                    if (attributePositions >= 0) {
                        GLES20.glDisableVertexAttribArray(attributePositions)
                    }
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
                    // Reads and clears any pending GL error flag after the unbind.
                    GLES20.glGetError()
                }
            }
        }

        // Detaches the path; the next updatePathMeasure call attaches it again.
        pathMeasure.setPath(null, false)
        return currentDistance
    }

    @WorkerThread
    fun getChunkDrawGlProgram(chunkTexture: GlTexture): GlProgram {
        val glProgramChunkDraw = glProgramChunkDraw ?: throw RuntimeException("call setupForGl()")
        glProgramChunkDraw.use()

        // Uniform locations are looked up once and cached on the program object.
        if (glProgramChunkDraw.u_image_handle == -1) {
            glProgramChunkDraw.u_image_handle = glProgramChunkDraw.getUniform("u_image")
        }
        chunkTexture.bindTexture(glProgramChunkDraw.u_image_handle, GLES20.GL_TEXTURE0)

        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        val brush = chunk.brush

        // Colour channels are premultiplied by alpha. Example: alpha 128 and red 255 give alpha of
        // about 0.502 and r of about 0.502.
        var alpha = Color.alpha(brush.color) / 255f
        val r = Color.red(brush.color) * alpha / 255f
        val g = Color.green(brush.color) * alpha / 255f
        val b = Color.blue(brush.color) * alpha / 255f
        alpha = Color.alpha(brush.color) / 255f

        if (glProgramChunkDraw.u_color_handle == -1) {
            glProgramChunkDraw.u_color_handle = glProgramChunkDraw.getUniform("u_color")
        }
        GLES20.glUniform4f(glProgramChunkDraw.u_color_handle, r, g, b, alpha)

        return glProgramChunkDraw
    }

    fun setChunk(chunk: PaintChunk, relativeContext: RelativeContext) {
        this.relativeContext = relativeContext
        // For the same chunk, the path and pathKeyPointCount are kept so only new points are
        // added; a new chunk also gets a new BrushDrawer.
        if (chunk != this.chunk) {
            // Change brush and reset
            this.chunk = chunk
            path.reset()
            val brush = chunk.brush
            brushDrawer = BrushDrawer(brush, relativeContext)
            pathKeyPointCount = 0
        }
    }

    /**
     * This translates the list of new points of the current chunk into a [Path]
     */
    @Synchronized
    fun updatePathMeasure() {
        val relativeContext = relativeContext ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")
        // Apply all new points to the current Path and just reset the PathMeasure
        var i = pathKeyPointCount
        // Index of the last stored point; the float list holds x,y pairs.
        val actualPointCount = (chunk.points.size shr 1) - 1

        // On the first pass the path starts at point 0 with a moveTo.
        if (i == 0) {
            chunk.points.getPoint(i, pointAlloc0)
            relativeContext.toAbsolute(pointAlloc0)
            path.moveTo(pointAlloc0[0], pointAlloc0[1])
            i++
            pathKeyPointCount = i
        }

        // Each new point i adds a cubic from p(i-1) to p(i). Its controls are p(i-1) + (p(i) -
        // p(i-2))/3 and p(i) - (p(i+1) - p(i-1))/3, and missing neighbours fall back to the
        // segment ends. Example: p0=(0,0), p1=(3,0), p2=(6,3) with no p3 gives controls (5,1) and
        // (5,2). Segments already added are not rebuilt later.
        while (i <= actualPointCount) {
            chunk.points.getPoint(i, pointAlloc2)
            relativeContext.toAbsolute(pointAlloc2)
            chunk.points.getPoint(i - 1, pointAlloc1)
            relativeContext.toAbsolute(pointAlloc1)
            var c3: FloatArray? = null
            if (i < actualPointCount) {
                chunk.points.getPoint(i + 1, pointAlloc3).also { f -> c3 = pointAlloc3 }
                relativeContext.toAbsolute(c3!!)
            }
            var c0: FloatArray = pointAlloc1
            if (i >= 2) {
                chunk.points.getPoint(i - 2, pointAlloc0).let { f -> c0 = pointAlloc0 }
                relativeContext.toAbsolute(c0)
            }
            val elX1: Float
            val elY1: Float
            if (c3 == null) {
                elX1 = (pointAlloc2[0] - pointAlloc1[0]) / 3f
                elY1 = (pointAlloc2[1] - pointAlloc1[1]) / 3f
            } else {
                elX1 = (c3!![0] - pointAlloc1[0]) / 3f
                elY1 = (c3!![1] - pointAlloc1[1]) / 3f
            }
            val elX0 = (pointAlloc2[0] - c0[0]) / 3f
            val elY0 = (pointAlloc2[1] - c0[1]) / 3f
            path.cubicTo(
                pointAlloc1[0] + elX0,
                pointAlloc1[1] + elY0,
                pointAlloc2[0] - elX1,
                pointAlloc2[1] - elY1,
                pointAlloc2[0],
                pointAlloc2[1]
            )

            i++
            pathKeyPointCount = i
        }
        // Reloading the path updates the measured length to include the new segments.
        pathMeasure.setPath(path, false)
    }

    // Reused point buffers for building the path.
    val pointAlloc0 = floatArrayOf(0f, 0f)
    val pointAlloc1 = floatArrayOf(0f, 0f)
    val pointAlloc2 = floatArrayOf(0f, 0f)
    val pointAlloc3 = floatArrayOf(0f, 0f)
}
