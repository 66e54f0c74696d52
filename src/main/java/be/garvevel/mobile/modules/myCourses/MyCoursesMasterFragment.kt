/*
 * Hosts a MyCoursesFragment in the master container and, at the top level, builds a bottom
 * navigation bar from the module's "buttons" list. On first creation it shows the fragment for
 * bitmask 1. Each menu item's id is a button's bitmask, so choosing a tab swaps in a
 * MyCoursesFragment filtered by that bitmask. Activity results are passed on to the current child
 * so that it reloads. The view binding exists only between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.myCourses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentMasterMyCoursesBinding
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.utils.IconHelper
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

class MyCoursesMasterFragment : Fragment() {
    
    companion object {
        fun newInstance(item: Item?, module: Map<String, Any>?): MyCoursesMasterFragment {
            
            val args = Bundle().apply {
                putParcelable("MY_COURSES_ITEM", item)
                // A non-null module must be Serializable at runtime or this cast throws
                // ClassCastException.
                putSerializable("MODULE", module as Serializable?)
            }
            return MyCoursesMasterFragment().apply {
                arguments = args
            }
        }
    }
    
    private var binding: FragmentMasterMyCoursesBinding? = null
    private var course    : Item? = null
    private var module    : Map<String, Any>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activeFragment = childFragmentManager.findFragmentById(R.id.master)
        // Passes the result to the child in the master container, whose onActivityResult reloads
        // its data.
        activeFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {

            course        = getParcelable("MY_COURSES_ITEM")
            @Suppress("UNCHECKED_CAST")
            module        = getSerializable("MODULE") as? LinkedTreeMap<String, Any>
        }
        // After recreation the fragment manager restores the child, so adding one again would only
        // replace it.
        if (savedInstanceState == null ) {
            setFragment(1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMasterMyCoursesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The bar is built only at the top level, only when a module is present, and only while
        // the menu is still empty, so repeated resumes add no duplicate items.
        if (course == null && module != null && binding!!.bottomNavigation.menu.hasVisibleItems().not()) {
            
            @Suppress("UNCHECKED_CAST")
            val buttons = module!!["buttons"] as? ArrayList<Map<String, Any>>
            when {
                // With one button or none, the bar is left as the layout sets it and only the
                // bitmask-1 list is shown.
                buttons != null && buttons.size > 1 -> {
                    binding!!.bottomNavigation.visibility = View.VISIBLE
                    // A null tint list keeps each icon's own colours.
                    binding!!.bottomNavigation.itemIconTintList = null
                    val menu : Menu = binding!!.bottomNavigation.menu
                    for(btn in buttons) {
                        val title = btn["title"] as String
                        val color = btn["color"] as String
                        // Gson reads untyped JSON numbers as Double, so 2.0 becomes item id 2.
                        // That id later becomes the fragment's bitmask.
                        val order = (btn["bitmask"] as Double).toInt()
                        when(color) {
                            "pink" -> menu.add(0, order, 0, title).setIcon(R.drawable.ic_logo_go_24x24)
                            else -> menu.add(0, order, 0, title).setIcon(IconHelper.getFolderIconByColor(color))
                        }
                    }
                    binding!!.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
                        setFragment(menuItem.itemId)
                        true
                    }
                }
            }
        }
    }

    private fun setFragment(index: Int) {
        // Each selection creates a fresh fragment, which loads its own data once it is created.
        val fragment = MyCoursesFragment.newInstance(course, index)
        childFragmentManager.beginTransaction()
            .replace(R.id.master, fragment).commit()
    }

}
