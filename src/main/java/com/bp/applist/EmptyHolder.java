/*
 * Declares a package-private class with no members.
 */
package com.bp.applist;

class EmptyHolder {

}
