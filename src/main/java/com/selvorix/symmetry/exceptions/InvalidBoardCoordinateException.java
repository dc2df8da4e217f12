/*
 * Subtype of SymmetryException that adds no state, so only its type distinguishes it.
 */
package com.selvorix.symmetry.exceptions;

public class InvalidBoardCoordinateException extends SymmetryException {
}
