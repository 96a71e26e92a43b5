/*
 * An empty public class that holds no fields, methods or state.
 */
package com.allelio.core.workshop_model;

public class A {
}
