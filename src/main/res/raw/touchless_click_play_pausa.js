(function () {
    window.play = function () {
        var v = document.querySelector('video');
        if (v) v.play();
    };
    window.pause = function () {
        var v = document.querySelector('video');
        if (v) v.pause();
    };
    if (window.__touchlessKeys) return;
    window.__touchlessKeys = true;
    document.addEventListener('keydown', function (e) {
        if (e.keyCode !== 13 && e.keyCode !== 23) return;
        var v = document.querySelector('video');
        if (!v) return;
        if (v.paused) v.play(); else v.pause();
    }, true);
})();
