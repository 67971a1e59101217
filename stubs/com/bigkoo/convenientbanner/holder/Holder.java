// Stands in for ConvenientBanner's Holder (com.bigkoo:convenientbanner, not served): the base of a banner page holder.
package com.bigkoo.convenientbanner.holder;

/**
 * The holder of one banner page showing an item of type T; the app calls none of its members.
 */
public class Holder<T> {
}
