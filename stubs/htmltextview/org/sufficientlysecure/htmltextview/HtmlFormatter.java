/* Stand-in for html-textview (not served here): hands the HTML on to android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        // Passes no tag handler, unlike html-textview, which handles lists itself.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.getImageGetter(), null);
    }
}
