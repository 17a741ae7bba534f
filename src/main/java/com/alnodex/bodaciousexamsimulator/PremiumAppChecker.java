/*
 * Declares an empty class with no fields or methods.
 */
package com.alnodex.bodaciousexamsimulator;

public class PremiumAppChecker {
}
