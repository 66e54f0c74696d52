/*
 * Base fragment that builds its view through a binding factory supplied by the subclass and drops
 * the binding when the view is destroyed.
 */
package be.garvevel.mobile.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseMvvmViewBindingFragment<VB : ViewBinding> : BaseMvvmFragment() {
    private var _binding: VB? = null
    /**
     * _binding is non-null only between onCreateView and onDestroyView, so binding should be used
     * only in that window.
     */
    val binding: VB
        get() = _binding as VB
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        _binding = bindingInflater(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
