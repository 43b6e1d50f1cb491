/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.brinonia.kalingaplus.adapter;

public class ProfileViewAdapter {
}
