package app.car.player;

public final class ProgressListener implements d.a.a.a.a.e.b {
    public final CarPlayerFragment owner;

    @Override
    public final void a(float progress) {
        // Forwards the reported progress value unchanged to the player's a method.
        this.owner.youTubePlayer.a(progress);
    }

    public ProgressListener(CarPlayerFragment owner) {
        this.owner = owner;
    }
}
