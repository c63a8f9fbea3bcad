/*
 * Shows one ContentBlock as a section with a headline, HTML text with clickable links, a checkbox
 * that decides whether the text is hidden, and an info button that opens the block's info text.
 * Only the constructor that takes a ContentBlock binds and fills the views; the others only
 * inflate the layout. Visibility state lives in the ContentBlock itself, so toggling writes hidden
 * back to it and setStyle redraws from it.
 */
package de.synomex.kuendigungsmaschine.app.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.data.models.ContentBlock;

public class MobileTextModule extends LinearLayout {

    private ContentBlock contentBlock;

    private TextView titleTextView;
    private TextView contentTextView;
    private CheckBox checkbox;
    private ImageButton infoButton;

    /**
     * this(context) inflates the layout first, which setup needs before it can look up the child
     * views.
     */
    public MobileTextModule(Context context, ContentBlock contentBlock) {
        this(context);
        this.contentBlock = contentBlock;
        setup();
    }

    public MobileTextModule(Context context) {
        this(context, (AttributeSet) null);
    }

    public MobileTextModule(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileTextModule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.mobile_text_module, this);
    }

    private void setup() {

        titleTextView = findViewById(R.id.title_text_view);
        contentTextView = findViewById(R.id.content_text_view);
        checkbox = findViewById(R.id.mobile_text_module_checkbox);
        infoButton = findViewById(R.id.info_button);

        titleTextView.setText(contentBlock.getHeadline());
        // Windows line breaks become <br /> because Html.fromHtml treats raw line breaks as plain
        // whitespace.
        String text = contentBlock.getText().replace("\r\n", "<br />");
        contentTextView.setText(Html.fromHtml(text));
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // A block shown before restores its checkbox from hidden. This runs before the checkbox
        // listener is attached, so setChecked does not write back. On the first showing the block
        // is only marked shown and drawn in the first-show style.
        if (contentBlock.isFirstShown()) {
            // given to Checkbox the reverse of text visibility
            checkbox.setChecked(!contentBlock.getHidden());
            setStyle(false);
        } else {
            contentBlock.setFirstShown(true);
            setStyle(true);
        }

        // Tapping the title toggles the checkbox, which then goes through the listener below.
        titleTextView.setOnClickListener((view)-> {
            checkbox.setChecked(!checkbox.isChecked());
        });

        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // given to Checkbox the reverse of text visibility
            contentBlock.setHidden(!isChecked);
            setStyle(false);
        });


        if (contentBlock != null) {
            infoButton.setOnClickListener((view) -> {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setMessage(contentBlock.getInfo());

                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        (dialog, which) -> dialog.dismiss());
                alertDialog.show();
            });
        }
        infoButton.setVisibility(contentBlock == null? View.GONE: View.VISIBLE);

    }

    /**
     * Blocks that are not permanently visible are collapsed while hidden. Permanently visible ones
     * stay shown but dim to 0.4 alpha while hidden or on their very first showing.
     */
    private void setStyle(Boolean isVeryFirstShow) {
        if (!contentBlock.isPermanentlyVisible()) {
            contentTextView.setVisibility(contentBlock.getHidden() ? View.GONE : View.VISIBLE);
        } else {
            contentTextView.setAlpha(contentBlock.getHidden() || isVeryFirstShow ? 0.4f : 1.0f);
        }
    }
}
