/*
 * Stand-in for com.budiyev.android.codescanner.CodeScanner (the code-scanner library, which no
 * registry here serves), with only the members the app calls. There is no camera: a text shown to
 * its CodeScannerView reaches the decode callback as a QR code, while the preview runs; as the
 * library's default single scan mode does, the preview stops after one code.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private DecodeCallback decodeCallback;
    private boolean previewing;

    public CodeScanner(Context context, CodeScannerView view) {
        view.scanner = this;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewing = true;
    }

    public void releaseResources() {
        previewing = false;
    }

    void decoded(String text) {
        if (previewing && decodeCallback != null) {
            previewing = false;
            decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
    }
}
