(function () {
    var ads = document.querySelectorAll('ytm-promoted-sparkles-web-renderer, ytm-companion-ad-renderer, ytm-promoted-video-renderer, ad-slot-renderer');
    for (var i = 0; i < ads.length; i++) {
        ads[i].parentNode.removeChild(ads[i]);
    }
    var v = document.querySelector('.ad-showing video');
    if (v && isFinite(v.duration)) v.currentTime = v.duration;
})();
