/*
 * Declares an empty package-private class that has no members or behavior.
 */
package cn.altelio.uboss.views.verticalslideview;

class EmptyVerticalHelper {}
