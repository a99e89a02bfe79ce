/*
 * Pairs a SlideView with an item of any type T through two public, unchecked fields.
 */
package com.drabevo.frcltravel.app.entity;

import com.drabevo.frcltravel.app.slidelist.SlideView;

public class SlideViewVo<T> {

    public SlideView slideView;
    public T obj;
}
