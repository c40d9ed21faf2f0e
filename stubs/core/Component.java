package core;

/**
 * Stand-in for the outside library's core.Component, which can't be had here: only the
 * constructor that app.base.ComponentBase calls.
 */
public abstract class Component {
  protected Component(Object owner, int id) {
  }
}
