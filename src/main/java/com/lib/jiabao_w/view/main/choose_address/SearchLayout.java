/*
 * Compound search box that inflates search_layout into itself and wires its EditText and ImageView
 * together. Typing shows the image, and tapping the image clears the text. Clearing, whether by
 * tap or by hand, fires the watcher, which hides the image again. Hosts reach the field through
 * getEditText to set hints and add their own watchers.
 */
package com.lib.jiabao_w.view.main.choose_address;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.jiabao_w.R;

/**
 * 搜索框布局
 */
public class SearchLayout extends RelativeLayout {

    private static final int IV = 0x110;
    private static final int ET = 0x112;
    private EditText editText;
    private ImageView imageview;
    private String searchTextHint;
    private int searchTextSize;
    private int paddingLeft;
    private int paddingTop;
    private int paddingBottom;
    private int paddingRight;

    /**
     * Both shorter constructors chain down to the three-argument one, so views created in code or
     * from XML go through the same inflation and wiring.
     */
    public SearchLayout(Context context) {
        this(context, null);

    }

    public SearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets the findViewById lookups below find them, so it must come first.
        LayoutInflater.from(getContext()).inflate(R.layout.search_layout, this);

        editText = (EditText) findViewById(R.id.editText);
        imageview = (ImageView) findViewById(R.id.imageview);

        imageview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteText();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input such as "  " counts as empty and hides the
                // image.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    imageview.setVisibility(View.INVISIBLE);
                } else {
                    // Only an INVISIBLE image is switched back; any other state is left as it is.
                    if (imageview.getVisibility() == View.INVISIBLE)
                        imageview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns the inner field itself, so a host's hint and TextWatcher act on the same EditText
     * this layout watches.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 删除文字
     */
    private void deleteText() {
        // Setting empty text runs afterTextChanged above, which hides the image.
        editText.setText("");
    }

}
