/*
 * PipeNetState.getNetState casts a world to this interface to fetch that world's pipe network
 * state.
 */
package io.garrotia.pipette.pipe;

public interface IPipeNetStateHolder {
    PipeNetState getState();
}
