(function () {
    if (location.href.indexOf('/channel') !== -1) return;
    var menuLink = 'ytm-multi-page-menu-renderer a[href*="/channel/"]';
    var a = document.querySelector(menuLink);
    if (!a && !document.querySelector('ytm-multi-page-menu-renderer')) {
        var button = document.querySelector('ytm-topbar-menu-button-renderer button');
        if (button) button.click();
        a = document.querySelector(menuLink);
    }
    if (a) location.href = a.href;
})();
