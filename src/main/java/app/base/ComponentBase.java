/*
 * Abstract base whose no-argument constructor passes null and 0 to Component.
 */
package app.base;

import core.Component;

public abstract class ComponentBase extends Component {
  protected ComponentBase() {
    super(null, 0);
  }
}
