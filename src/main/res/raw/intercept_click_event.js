(function () {
    window.play = function () {
        var v = document.querySelector('video');
        if (v) v.play();
    };
    window.pause = function () {
        var v = document.querySelector('video');
        if (v) v.pause();
    };
    if (document.__interceptClick) return;
    document.__interceptClick = true;
    document.addEventListener('click', function (e) {
        var a = e.target && e.target.closest ? e.target.closest('a[href]') : null;
        if (!a || !window.WebViewBridge) return;
        e.preventDefault();
        e.stopPropagation();
        window.WebViewBridge.onClickRedirect(a.href);
    }, true);
})();
