/*
 * Declares an activity that inherits all behaviour unchanged from Capacitor's BridgeActivity.
 */
package br.com.dorravex.akira;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
