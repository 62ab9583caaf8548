/*
 * Empty abstract base whose type parameter must be a subclass of itself.
 */
package app.core.node

abstract class Node<N : Node<N>>
