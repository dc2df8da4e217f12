// Stand-in for the in-app billing helper's purchase (see IabHelper); the game reads none of it.
package com.selvorix.symmetry.iab;

public class Purchase {
}
