/*
 * Tracks an audio focus state and applies it to a player. focusState starts at 0. applyFocusState
 * stores a new state and, on entering or leaving state 3, switches volumeMultiplier between 0.2
 * and 1.0, then sends the player's volume times the multiplier to its renderer. notifyFocusChange
 * passes a focus command to the player controller, together with a play command based on whether
 * the player was playing. abandonFocus resets the state to 0.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusHelper {
    public final AudioManager audioManager;
    public FocusCallbackRef listener;
    public final FocusChangeListener focusChangeHandler;
    public float volumeMultiplier = 1.0f;

    public int focusState;

    public AudioFocusHelper(Context context, Handler handler, PlayerHolder focusCallBackTarget) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.getClass();
        this.audioManager = audioManager;

        this.listener = focusCallBackTarget;
        this.focusChangeHandler = new FocusChangeListener(this, handler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        // Below API 26 the listener-based abandon call is made; on 26 and up only the state is
        // reset here.
        if (BuildVersion.sdkInt < 26) {
            this.audioManager.abandonAudioFocus(this.focusChangeHandler);
        }
        applyFocusState(0);
    }

    public final void notifyFocusChange(int command) {
        FocusCallbackRef callback = this.listener;
        if (callback != null) {
            PlayerHolder player = (PlayerHolder) callback;
            PlayerController playerController = player.controller;
            boolean wasPlaying = playerController.getPlayWhenReady();
            // Command 1 or a paused player maps to 1, and a playing player with any other command
            // maps to 2; for example, command 0 while playing gives 2.
            int playerCommand = (!wasPlaying || command == 1) ? 1 : 2;
            playerController.updatePlayWhenReady(command, playerCommand, wasPlaying);
        }
    }

    public final void applyFocusState(int state) {
        if (this.focusState == state) {
            return;
        }
        this.focusState = state;
        // ducked focus lowers the volume
        float multiplier = state == 3 ? 0.2f : 1.0f;
        // Only a changed multiplier reaches the renderer, so moving between states 1 and 2 sends
        // nothing, because both keep 1.0.
        if (this.volumeMultiplier != multiplier) {
            this.volumeMultiplier = multiplier;
            FocusCallbackRef callback = this.listener;
            if (callback != null) {
                PlayerHolder player = (PlayerHolder) callback;
                PlayerController playerController = player.controller;
                playerController.sendRendererMessage(1, playerController.volume * playerController.audioFocusHelper.volumeMultiplier, 2);
            }
        }
    }
}
