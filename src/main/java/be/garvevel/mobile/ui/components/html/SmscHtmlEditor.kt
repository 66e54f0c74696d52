/*
 * Hosts an inline HTML page whose editable div is driven by script calls, and feeds what the page
 * reports back into Kotlin. Calls made before the page finishes loading are queued in pending;
 * onPageFinished runs them in order, and later calls run at once. The page calls the Bridge object
 * after every command and on input, keyup and click. The Bridge moves to the main thread before it
 * stores the HTML or notifies the listener.
 */
package be.garvevel.mobile.ui.components.html

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.ColorInt

import org.json.JSONObject

/**
 * Rich text editor in a WebView: a contenteditable body driven through a small script object `RE`
 * (setBold, setItalic, setUnderline, setBullets, setNumbers, undo, redo, updateState, focus,
 * blurFocus, ...). Callers run those with [exec]; after each change the page reports the HTML and
 * the active styles back, which [html] and the [OnDecorationStateListener] expose.
 */
@SuppressLint("SetJavaScriptEnabled")
class SmscHtmlEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    enum class Type {
        BOLD,
        ITALIC,
        UNDERLINE,
        STRIKETHROUGH,
        ORDEREDLIST,
        UNORDEREDLIST,
    }

    interface OnDecorationStateListener {
        fun onStateChangeListener(text: String?, types: List<Type>)
    }

    /**
     * Set to true only in onPageFinished; until then exec queues scripts instead of evaluating
     * them.
     */
    private var isReady = false
    private val pending = mutableListOf<String>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var decorationStateListener: OnDecorationStateListener? = null

    /** The editor's HTML as last reported by the page, or as last set. */
    val html: String?
        get() = currentHtml

    private var currentHtml: String? = null

    init {
        settings.javaScriptEnabled = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // Registered before the page is loaded, because an injected object only becomes visible to
        // script from the next page load on.
        addJavascriptInterface(Bridge(), BRIDGE)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                isReady = true
                // Queued scripts run in call order, so a setHtml issued before the load still
                // lands before later formatting calls.
                pending.forEach { evaluateJavascript(it, null) }
                pending.clear()
            }
        }
        loadDataWithBaseURL(null, PAGE, "text/html", "UTF-8", null)
    }

    /** Runs a `javascript:` trigger (or plain script) once the page is loaded. */
    fun exec(trigger: String) {
        // Example: javascript:RE.focus(); becomes RE.focus();, because evaluateJavascript takes
        // bare script.
        val script = trigger.removePrefix("javascript:")
        if (isReady) {
            evaluateJavascript(script, null)
        } else {
            pending.add(script)
        }
    }

    fun setHtml(contents: String?) {
        // Stored at once, so html returns the new value before the page reports back; a null
        // argument is stored as empty. The later report overwrites this with the div's innerHTML.
        currentHtml = contents ?: ""
        // JSONObject.quote turns the HTML into a quoted, escaped string literal, so quotes and
        // line breaks in it cannot break the script.
        exec("javascript:RE.setHtml(${JSONObject.quote(currentHtml)});")
    }

    fun setTextColor(@ColorInt color: Int) {
        // The mask drops the alpha byte: 0xFF336699 becomes #336699, a form that foreColor
        // accepts.
        exec("javascript:RE.setTextColor('${String.format("#%06X", 0xFFFFFF and color)}');")
    }

    fun setInputEnabled(inputEnabled: Boolean) {
        exec("javascript:RE.setInputEnabled($inputEnabled);")
    }

    /** Gives the editable body the focus, the caret at its end. */
    fun onFocus() {
        requestFocus()
        // Android focus goes to the WebView first; the script's focus call only acts on the div
        // inside the page.
        exec("javascript:RE.focus();")
    }

    fun setOnDecorationChangeListener(listener: OnDecorationStateListener?) {
        decorationStateListener = listener
    }

    private inner class Bridge {
        @JavascriptInterface
        fun onContent(content: String?) {
            // JavaScript interface methods are called on a WebView background thread; posting
            // keeps currentHtml written only on the main thread.
            mainHandler.post { currentHtml = content }
        }

        @JavascriptInterface
        fun onState(text: String?, states: String?) {
            // Example: "BOLD,ITALIC" yields [BOLD, ITALIC]. Unknown names and the blank entry from
            // a null or blank string are skipped, so text with no active style gives an empty
            // list.
            val types = states.orEmpty().split(',').mapNotNull { name ->
                Type.values().firstOrNull { it.name == name.trim().uppercase() }
            }
            // The listener is read when the post runs, so a listener cleared in between gets no
            // call.
            mainHandler.post { decorationStateListener?.onStateChangeListener(text, types) }
        }
    }

    private companion object {
        const val BRIDGE = "SmscHtmlEditorBridge"

        /**
         * $BRIDGE inside this raw string is a Kotlin template, so the script calls
         * SmscHtmlEditorBridge. report sends innerHTML, then innerText together with the active
         * style names joined by commas.
         */
        val PAGE = """
<!DOCTYPE html>
<html><head><meta name="viewport" content="width=device-width, initial-scale=1">
<style>body{margin:0;padding:8px;font-family:sans-serif;word-wrap:break-word}#editor{min-height:24px;outline:0}</style>
</head><body><div id="editor" contenteditable="true"></div>
<script>
var RE = {};
RE.editor = document.getElementById('editor');
RE.report = function() {
  var states = [];
  [['bold','BOLD'],['italic','ITALIC'],['underline','UNDERLINE'],['strikeThrough','STRIKETHROUGH'],
   ['insertOrderedList','ORDEREDLIST'],['insertUnorderedList','UNORDEREDLIST']].forEach(function(p) {
    if (document.queryCommandState(p[0])) states.push(p[1]);
  });
  $BRIDGE.onContent(RE.editor.innerHTML);
  $BRIDGE.onState(RE.editor.innerText, states.join(','));
};
RE.cmd = function(name, value) { document.execCommand(name, false, value || null); RE.report(); };
RE.setHtml = function(html) { RE.editor.innerHTML = html; RE.report(); };
RE.setBold = function() { RE.cmd('bold'); };
RE.setItalic = function() { RE.cmd('italic'); };
RE.setUnderline = function() { RE.cmd('underline'); };
RE.setBullets = function() { RE.cmd('insertUnorderedList'); };
RE.setNumbers = function() { RE.cmd('insertOrderedList'); };
RE.undo = function() { RE.cmd('undo'); };
RE.redo = function() { RE.cmd('redo'); };
RE.setTextColor = function(color) { RE.cmd('foreColor', color); };
RE.setInputEnabled = function(enabled) { RE.editor.contentEditable = String(enabled); };
RE.updateState = function() { RE.report(); };
RE.focus = function() {
  RE.editor.focus();
  var range = document.createRange();
  range.selectNodeContents(RE.editor);
  range.collapse(false);
  var selection = window.getSelection();
  selection.removeAllRanges();
  selection.addRange(range);
};
RE.blurFocus = function() { RE.editor.blur(); };
RE.editor.addEventListener('input', RE.report);
RE.editor.addEventListener('keyup', RE.report);
RE.editor.addEventListener('click', RE.report);
</script></body></html>
""".trimIndent()
    }
}
