/*
 * Holds a long value and a litres instance in two public fields, and has no behavior of its own.
 */
package com.mivilix.anaconda.cobra.python.image.snake.hd;

public class asks {

    public long lakewood;

    public litres sensations;

}
