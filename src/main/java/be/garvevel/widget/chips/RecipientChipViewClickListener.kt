/*
 * One View.OnClickListener for three unrelated screens. Each public constructor stores its pair
 * under a private tag. onClick switches on that tag and casts both stored objects back, so the tag
 * and the pair always match.
 */
package be.garvevel.widget.chips

import android.content.Intent
import android.view.View
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.pupils.PresencePupilTabletAdapter
import be.garvevel.mobile.modules.presence.presentation.pupils.SimpleCodeAdapter
import be.garvevel.mobile.modules.usercard.QrCodeActivity
import be.garvevel.mobile.modules.usercard.UserCardFragment
import be.garvevel.mobile.modules.usercard.UserCardState

/**
 * One click listener for several rows and views: each constructor fixes the id, and onClick hands
 * the bound item to that screen's listener (a presence code, a pupil card) or opens the user
 * card's QR code full screen.
 */
class RecipientChipViewClickListener private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    /**
     * Tag 0 is for presence code rows, tag 1 for tablet pupil rows, and tag 2 for the user card.
     */
    constructor(adapter: SimpleCodeAdapter, code: CodeUiModel) : this(0, adapter, code)
    constructor(adapter: PresencePupilTabletAdapter, pupil: PupilUiModel) : this(1, adapter, pupil)
    constructor(fragment: UserCardFragment, state: UserCardState) : this(2, fragment, state)

    override fun onClick(view: View) {
        when (classId) {
            0 -> (first as SimpleCodeAdapter).listener.onCodeClick(second as CodeUiModel)
            // The adapter's listener is read when the click happens, not when the row was bound.
            1 -> (first as PresencePupilTabletAdapter).listener.onPupilClick(second as PupilUiModel)
            else -> {
                val fragment = first as UserCardFragment
                // A fragment that is no longer attached has no context, and then the click does
                // nothing.
                val context = fragment.context ?: return
                // The card's codeToGenerate travels to QrCodeActivity as its CODE extra.
                fragment.startActivity(
                    Intent(context, QrCodeActivity::class.java)
                        .putExtra(QrCodeActivity.CODE, (second as UserCardState).codeToGenerate)
                )
            }
        }
    }
}
