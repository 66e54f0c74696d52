/*
 * Restyles an AppCompat SearchView by finding its inner search text field by id and setting both
 * its text and hint colors to the white color resource.
 */
package be.garvevel.mobile.utils;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import be.garvevel.mobile.R;

public class SearchViewUtils {
    private SearchViewUtils() {
    }

    public static void initStyle(Context context, SearchView searchView) {
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(context.getResources().getColor(R.color.white));
        editText.setHintTextColor(context.getResources().getColor(R.color.white));
    }
}
