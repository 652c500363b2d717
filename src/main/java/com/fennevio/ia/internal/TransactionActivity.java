package com.fennevio.ia.internal;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that shows a pending login or action request ("tds" extra, char[]).
 */
public class TransactionActivity extends AppCompatActivity {
}
