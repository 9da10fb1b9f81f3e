package com.yu.utils;

/**
 * Created by BaseFrament for each fragment; it holds no state of its own.
 */
public class Wating {
}
