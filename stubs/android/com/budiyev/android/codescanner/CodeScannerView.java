/*
 * Stand-in for com.budiyev.android.codescanner.CodeScannerView (the code-scanner library, which no
 * registry here serves): the camera preview's place in a layout. show_code(text) is the code held
 * in front of the camera; the CodeScanner bound to this view decodes it.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    CodeScanner scanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show_code(String text) {
        if (scanner != null) scanner.decoded(text);
    }
}
