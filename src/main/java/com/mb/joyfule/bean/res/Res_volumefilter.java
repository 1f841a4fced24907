/*
 * Adds nothing to Res_BaseBean; it only gives that base a distinct type name.
 */
package com.mb.joyfule.bean.res;

public class Res_volumefilter extends Res_BaseBean {

}
