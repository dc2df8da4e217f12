/*
 * Checked root exception with no fields or message that the Invalid exceptions extend.
 */
package com.selvorix.symmetry.exceptions;

public class SymmetryException extends Exception {
}
