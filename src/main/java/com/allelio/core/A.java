/*
 * An empty public class in the core package that declares no members.
 */
package com.allelio.core;

public class A {
}
