/*
 * Declares an empty public class that has no members of its own.
 */
package com.allelio.feature.profile.card;

public class A {
}
