/*
 * An empty package-private class with no members or behavior.
 */
package com.bp.util;

class EmptyPlaceholder {

}
