/*
 * Bridges texture-returning GL operations to the result-based operation interface. The result
 * overload resets the incomplete flag and runs the abstract doOperation. It then stores any
 * non-null texture and marks the result complete unless the flag was raised during that run.
 * requestSourceAnswer raises the flag whenever an upstream answer is incomplete, so incompleteness
 * propagates down the chain.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

/**
 * The base class for all operations which need an OpenGL context.
 */
abstract class RoxGlOperation : RoxOperation() {


    private var isIncomplete: Boolean = false

    /**
     * Actual implementation of an operation
     *
     * @param requested the operation Requested
     */
    abstract fun doOperation(requested: Requested): GlTexture?

    override fun doOperation(requested: Requested, result: ResultI) {
        // The flag is reset each run so that an incomplete earlier pass does not mark this one
        // incomplete.
        isIncomplete = false
        val doOperationResult = doOperation(requested)
        // A null texture leaves the result unset but still reports completion status.
        if (doOperationResult != null) result.setResult(doOperationResult)
        result.setComplete(!isIncomplete)
    }

    open fun glSetup() = true
    override fun setup() {
        // The Boolean returned by glSetup is ignored here.
        glSetup()
    }

    fun flagAsIncomplete() {
        isIncomplete = true
    }

    fun isIncomplete() = isIncomplete

    override fun requestSourceAnswer(requestI: RequestI): SourceResultI {
        val sourceAnswer = super.requestSourceAnswer(requestI)
        // Subclasses that call requestSourceAsTexture reach this path, which is how their results
        // become incomplete.
        if (!sourceAnswer.isComplete()) flagAsIncomplete()
        return sourceAnswer
    }

    override fun requestSourceAsTextureOrNull(requestI: RequestI): GlTexture? {
        return super.requestSourceAsTextureOrNull(requestI)
    }


    override fun toString(): String {
        return "RoxGlOperation{id=${this::class.java.name}}"
    }
}
