// Stands in for androidx.databinding's runtime (androidx.databinding:databinding-adapters, not
// served here): the binding adapter that the generated bindings call for android:text.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows it, so an unchanged value keeps the cursor and
     * selection of an edit field. A null value shows as empty; styled text counts as changed when
     * its spans differ.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current) {
            return;
        }
        if (text == null) {
            if (current == null || current.length() == 0) {
                return;
            }
        } else if (text instanceof Spanned) {
            if (text.equals(current)) {
                return;
            }
        } else if (TextUtils.equals(text, current)) {
            return;
        }
        view.setText(text);
    }
}
