/*
 * Searches a list of graded courses for the grade whose ID equals gradeId and opens the home
 * details screen for its course with a fade transition. Only the first match opens anything, and
 * no match does nothing.
 */
package be.garvevel.mobile

import be.garvevel.mobile.model.grades.GradesCourse
import be.garvevel.mobile.model.home.Link
import be.garvevel.mobile.model.home.Pns
import be.garvevel.mobile.modules.home.HomeDetailsActivity

import io.reactivex.functions.Consumer

class GradeDetailsConsumer(private val activity: NavigationDrawerActivity, private val gradeId: Long) : Consumer<Any> {

    override fun accept(o: Any) {
        val grades = o as List<GradesCourse>
        for (item in grades) {
            for (grade in item.grades!!) {
                // The safe call makes a null gradeID yield null, which never equals gradeId, so
                // grades without an ID are skipped.
                if (grade.gradeID?.toLong() == gradeId) {
                    val pns = Pns()
                    // The Pns record carries module "skore", the course label as title, and a Link
                    // holding gradeId.
                    pns.module = "skore"
                    pns.title = item.label
                    val link = Link()
                    link.gradeID = gradeId
                    pns.link = link

                    activity.startActivity(HomeDetailsActivity.newIntent(activity, pns, null, item, null, null))
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    return
                }
            }
        }
    }
}
