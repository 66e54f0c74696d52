/*
 * An activity that lists the app's new features from two parallel string arrays. Titles and
 * descriptions are paired by index, and each pair becomes one row with the same image. The proceed
 * button finishes the activity.
 */
package be.garvevel.mobile.modules.newfeature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ActivityNewFeatureBinding
import be.garvevel.mobile.databinding.ListitemNewFeatureItemBinding
import be.garvevel.mobile.modules.BaseActivity

/**
 * What is new in this version of the app, shown once after an update; "proceed" closes it.
 */
class NewFeatureActivity : BaseActivity() {

    private lateinit var binding: ActivityNewFeatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartingAfterProcessDeath is set, onCreate stops here, and nothing is inflated or
        // bound.
        if (restartingAfterProcessDeath) return

        binding = ActivityNewFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val titles = resources.getStringArray(R.array.new_feature_titles)
        val descriptions = resources.getStringArray(R.array.new_feature_descriptions)
        binding.newFeatureRecyclerView.layoutManager = LinearLayoutManager(this)
        // zip pairs the arrays by index and drops the extra entries of the longer one. Three
        // titles and two descriptions give two rows.
        binding.newFeatureRecyclerView.adapter = FeatureAdapter(titles.zip(descriptions))
        binding.include.newFeatureProceed.setOnClickListener { finish() }
    }

    /**
     * Holds the row binding, so binding reaches the views without lookups.
     */
    private class FeatureViewHolder(val binding: ListitemNewFeatureItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row per feature: its title and description.
     */
    private class FeatureAdapter(private val features: List<Pair<String, String>>) :
        RecyclerView.Adapter<FeatureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
            FeatureViewHolder(ListitemNewFeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            val (title, description) = features[position]
            holder.binding.title.text = title
            holder.binding.description.text = description
            // Every row uses the same image; only the texts differ.
            holder.binding.image.setImageResource(R.drawable.start_platform_valid)
        }

        override fun getItemCount(): Int = features.size
    }
}
