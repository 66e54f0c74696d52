/*
 * Binds Person rows for a RecyclerView. ListAdapter diffs each submitted list with
 * Person.DIFF_CALLBACK, so only changed rows rebind. Each bind fills the name, a description built
 * from the courses and mentor flag, and the picture. It also sets a click listener that hands the
 * row's person to the Listener.
 */
package be.garvevel.mobile.modules.myteachers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.teacher.Person

/**
 * The teachers: picture, name and (mentor and) courses; a tap goes to the listener.
 */
class MyTeachersAdapter(val listener: Listener) :
    ListAdapter<Person, MyTeachersAdapter.ViewHolder>(Person.DIFF_CALLBACK) {

    interface Listener {
        fun onItemClick(person: Person)
    }

    /**
     * Looks up the three child views once per inflated row, so binding only sets values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picture: ImageView = itemView.findViewById(R.id.my_teacher_picture)
        val name: TextView = itemView.findViewById(R.id.my_teacher_name)
        val description: TextView = itemView.findViewById(R.id.my_teacher_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_my_teacher, parent, false))

    /**
     * The description has three cases. Courses present plus mentor gives getDescription with the
     * mentor label. Courses present without mentor gives getDescription(""). No courses gives the
     * mentor label alone, or an empty text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = getItem(position)
        val context = holder.itemView.context
        holder.name.text = person.name
        holder.description.text = if (person.courses != null) {
            person.getDescription(if (person.isMentor) context.getString(R.string.my_teachers_mentor) else "")
        } else if (person.isMentor) {
            context.getString(R.string.my_teachers_mentor)
        } else {
            ""
        }
        val pictureUrl = person.userPictureUrl
        // A null or empty URL sets the placeholder avatar directly. Any other URL goes to the
        // image downloader with the same avatar as fallback, so a recycled row never keeps an
        // older picture.
        if (pictureUrl.isNullOrEmpty()) {
            holder.picture.setImageResource(R.drawable.navdrawer_avatar)
        } else {
            Application.getInstance().appComponent.imageDownloader()
                .downloadURLIntoImageView(pictureUrl, holder.picture, R.drawable.navdrawer_avatar)
        }
        // The listener is set on every bind, so a recycled row reports the person it now shows.
        holder.itemView.setOnClickListener { listener.onItemClick(person) }
    }
}
