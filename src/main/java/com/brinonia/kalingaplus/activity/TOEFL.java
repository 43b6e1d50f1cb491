/*
 * A screen with only a titled toolbar and a back arrow.
 */
package com.brinonia.kalingaplus.activity;

public class TOEFL extends TitledActivity {
}
