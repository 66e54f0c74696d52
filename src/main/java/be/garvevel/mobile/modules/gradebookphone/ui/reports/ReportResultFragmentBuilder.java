/*
 * Builds fragment arguments by putting the given report entry, as a Serializable, under the key
 * "entry" in a new Bundle exposed as mArguments.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.ReportViewInfo;

public final class ReportResultFragmentBuilder {
    public final Bundle mArguments = new Bundle();

    public ReportResultFragmentBuilder(@NonNull ReportViewInfo reportViewInfo) {
        this.mArguments.putSerializable("entry", reportViewInfo);
    }
}
