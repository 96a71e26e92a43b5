/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.allelio.rest.model.feature;

public class A {
}
