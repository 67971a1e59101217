/*
 * Declares a banner-library Holder for String items with no members of its own.
 */
package com.bp.launcher.widget;

import com.bigkoo.convenientbanner.holder.Holder;

public class NetImageHolder extends Holder<String>
{
}
