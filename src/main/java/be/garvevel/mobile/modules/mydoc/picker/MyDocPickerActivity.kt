/*
 * A picker screen that another module opens with one of the two intents built in the companion
 * object. The mode extra picks the first folder fragment. Each fragment reports back through the
 * four listener interfaces, which the activity wires up in onAttachFragment. A tapped folder
 * stacks a new fragment with the mode the fragment passes up. A tapped file, a cancel or a
 * finished restore sets the activity result and closes the screen. The back stack depth is the
 * only state: it decides whether up and back pop a folder or finish.
 */
package be.garvevel.mobile.modules.mydoc.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.BaseNavigationActivity

/**
 * Lets another module pick a MyDoc file (result RESULT_FILE_PICKED with the file under
 * DirectoryListingFile.TAG), or choose the folder trashed items are restored to. Each opened folder
 * is a new picker fragment on the back stack; up goes one folder back, and closes the picker at the
 * first one.
 */
class MyDocPickerActivity : BaseNavigationActivity(),
    MyDocPickerFragment.FileTapListener,
    MyDocPickerFragment.FolderTapListener,
    MyDocPickerFragment.CancelListener,
    MyDocPickerFragment.RestoreListener {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "mydoc"

    /**
     * The toolbar's navigation button replaces the default up behaviour. Its handler needs
     * backStackEntryCount, so the first fragment must be added to the back stack for the count
     * check to work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        actionBarToolbar.setNavigationIcon(R.drawable.ic_up)
        setToolbarIconColor()
        actionBarToolbar.setNavigationOnClickListener {
            // Up leaves the picker from its first folder and goes one folder back otherwise.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
        // On recreation the fragment manager restores the stacked fragments itself, so adding the
        // first one again would put a duplicate folder on top.
        if (savedInstanceState == null) {
            // The unchecked cast throws if the extra is missing or of another type, so the intent
            // must come from newIntentForPicking or newIntentForRestoring.
            val mode = intent.getSerializableExtra(MyDocPickerMode.MY_DOC_PICKER_MODE) as MyDocPickerMode
            setMasterFragment(newFragment(mode), true, false)
        }
    }

    /**
     * Listeners are set again on every attach, including fragments restored after recreation, so
     * callbacks always reach the live activity and not a destroyed one.
     */
    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is MyDocPickerFragment) {
            fragment.filetapListener = this
            fragment.foldertapListener = this
            fragment.cancelListener = this
            fragment.restoreListener = this
        }
    }

    /**
     * With one entry or none, the default back would pop the last fragment and leave an empty
     * screen, so the picker closes instead.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) finish() else super.onBackPressed()
    }

    override fun onFileTapped(file: DirectoryListingFile) {
        setResult(RESULT_FILE_PICKED, Intent().putExtra(DirectoryListingFile.TAG, file))
        finish()
    }

    /**
     * The mode comes from the fragment, so a restore keeps its items while the user browses
     * deeper.
     */
    override fun onFolderTapped(mode: MyDocPickerMode) {
        setMasterFragment(newFragment(mode), true, false)
    }

    override fun onCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onItemsRestored() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun newFragment(mode: MyDocPickerMode) = MyDocPickerFragment.newInstance(mode)

    companion object {
        /**
         * Result code of a picked file (the callers check for this value).
         */
        const val RESULT_FILE_PICKED = 670

        // Opens in PICK mode; the caller gets RESULT_FILE_PICKED with the file, or
        // RESULT_CANCELED.
        fun newIntentForPicking(context: Context?): Intent =
            Intent(context, MyDocPickerActivity::class.java)
                .putExtra(MyDocPickerMode.MY_DOC_PICKER_MODE, MyDocPickerMode.PICK())

        /**
         * Picks the folder the trashed items are restored to; RESULT_OK once they are.
         */
        fun newIntentForRestoring(context: Context?, items: List<DirectoryListingItem>): Intent =
            Intent(context, MyDocPickerActivity::class.java)
                .putExtra(MyDocPickerMode.MY_DOC_PICKER_MODE, MyDocPickerMode.RESTORE(null, items))
    }
}
