/*
 * Hosts a three-page view pager that only the bottom navigation bar drives. Swiping is switched
 * off, and each menu item maps to a fixed page index that the pager jumps to without animation.
 */
package be.garvevel.mobile.modules.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentResultsBinding
import be.garvevel.mobile.modules.BaseMvvmViewBindingFragment

class ResultsFragment : BaseMvvmViewBindingFragment<FragmentResultsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResultsBinding
        get() = FragmentResultsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Returning true marks the tapped item as selected. Any unrecognised item id falls
            // back to page 0.
            bottomNavigation.setOnItemSelectedListener { item ->
                val position = when(item.itemId) {
                    R.id.menu_my_results -> 0
                    R.id.menu_my_exam_plan -> 1
                    R.id.menu_my_learningpath -> 2
                    else -> 0
                }

                viewPager.setCurrentItem(position, false)
                true

            }

            // With swiping off, pages change only through navigation taps, so the pager cannot
            // drift away from the selected menu item.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = ResultsPagerAdapter(this@ResultsFragment)
            viewPager.setCurrentItem(0, false)
        }

    }

    companion object {
        /** The results screen with its three bottom-navigation pages. */
        fun newInstance() = ResultsFragment()
    }
}
