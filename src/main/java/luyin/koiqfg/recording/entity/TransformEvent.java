/*
 * Carries no data: FormatCovertFragment reloads its list whenever it receives one on the event
 * bus.
 */
package luyin.koiqfg.recording.entity;

public class TransformEvent {
}
