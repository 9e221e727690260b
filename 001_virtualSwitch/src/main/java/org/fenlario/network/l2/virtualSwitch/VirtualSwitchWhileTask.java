package org.fenlario.network.l2.virtualSwitch;

/**
 * A flow that sends one bus message per item of a While and lets WhileCallBack finish each item.
 */
interface VirtualSwitchWhileTask {
}
