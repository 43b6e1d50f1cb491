/*
 * A screen that adds nothing to TitledActivity's toolbar and back arrow.
 */
package com.brinonia.kalingaplus.activity;

public class MAT extends TitledActivity {
}
