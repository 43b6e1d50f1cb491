/*
 * Declares an empty marker annotation that can only be used inside this package.
 */
package com.brinonia.kalingaplus;

@interface NonNull {
}
